/*
 * Adds nothing to PageFragment, so its page shows the text Triceps2.
 */
package com.selrilor.muscletrainerlite.triceps;

import com.selrilor.muscletrainerlite.PageFragment;

public class Triceps2 extends PageFragment {
}
