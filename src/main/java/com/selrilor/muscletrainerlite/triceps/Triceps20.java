/*
 * Adds nothing to PageFragment, so its page shows the text Triceps20.
 */
package com.selrilor.muscletrainerlite.triceps;

import com.selrilor.muscletrainerlite.PageFragment;

public class Triceps20 extends PageFragment {
}
