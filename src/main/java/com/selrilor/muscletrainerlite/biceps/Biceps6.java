/*
 * Adds nothing to PageFragment, so its page shows the text Biceps6.
 */
package com.selrilor.muscletrainerlite.biceps;

import com.selrilor.muscletrainerlite.PageFragment;

public class Biceps6 extends PageFragment {
}
