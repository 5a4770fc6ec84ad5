/*
 * Adds nothing to PageFragment, so its page shows the text Triceps3.
 */
package com.selrilor.muscletrainerlite.triceps;

import com.selrilor.muscletrainerlite.PageFragment;

public class Triceps3 extends PageFragment {
}
