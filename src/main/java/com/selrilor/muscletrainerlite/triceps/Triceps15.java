/*
 * Adds nothing to PageFragment, so its page shows the text Triceps15.
 */
package com.selrilor.muscletrainerlite.triceps;

import com.selrilor.muscletrainerlite.PageFragment;

public class Triceps15 extends PageFragment {
}
