/*
 * Adds nothing to PageFragment, so its page shows the text Biceps4.
 */
package com.selrilor.muscletrainerlite.biceps;

import com.selrilor.muscletrainerlite.PageFragment;

public class Biceps4 extends PageFragment {
}
