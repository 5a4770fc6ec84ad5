/*
 * Adds nothing to PageFragment, so its page shows the text Triceps4.
 */
package com.selrilor.muscletrainerlite.triceps;

import com.selrilor.muscletrainerlite.PageFragment;

public class Triceps4 extends PageFragment {
}
