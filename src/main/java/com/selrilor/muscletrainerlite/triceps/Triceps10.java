/*
 * Adds nothing to PageFragment, so its page shows the text Triceps10.
 */
package com.selrilor.muscletrainerlite.triceps;

import com.selrilor.muscletrainerlite.PageFragment;

public class Triceps10 extends PageFragment {
}
