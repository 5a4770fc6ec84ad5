/*
 * Adds nothing to PageFragment, so its page shows the text Biceps11.
 */
package com.selrilor.muscletrainerlite.biceps;

import com.selrilor.muscletrainerlite.PageFragment;

public class Biceps11 extends PageFragment {
}
