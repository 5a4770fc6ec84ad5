/*
 * Adds nothing to PageFragment, so its page shows the text Biceps16.
 */
package com.selrilor.muscletrainerlite.biceps;

import com.selrilor.muscletrainerlite.PageFragment;

public class Biceps16 extends PageFragment {
}
