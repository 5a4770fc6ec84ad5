/*
 * Adds nothing to PageFragment, so its page shows the text Biceps7.
 */
package com.selrilor.muscletrainerlite.biceps;

import com.selrilor.muscletrainerlite.PageFragment;

public class Biceps7 extends PageFragment {
}
