/*
 * Adds nothing to PageFragment, so its page shows the text Biceps1.
 */
package com.selrilor.muscletrainerlite.biceps;

import com.selrilor.muscletrainerlite.PageFragment;

public class Biceps1 extends PageFragment {
}
