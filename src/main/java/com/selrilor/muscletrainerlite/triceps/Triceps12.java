/*
 * Adds nothing to PageFragment, so its page shows the text Triceps12.
 */
package com.selrilor.muscletrainerlite.triceps;

import com.selrilor.muscletrainerlite.PageFragment;

public class Triceps12 extends PageFragment {
}
