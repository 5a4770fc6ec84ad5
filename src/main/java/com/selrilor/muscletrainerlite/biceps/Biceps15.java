/*
 * Adds nothing to PageFragment, so its page shows the text Biceps15.
 */
package com.selrilor.muscletrainerlite.biceps;

import com.selrilor.muscletrainerlite.PageFragment;

public class Biceps15 extends PageFragment {
}
