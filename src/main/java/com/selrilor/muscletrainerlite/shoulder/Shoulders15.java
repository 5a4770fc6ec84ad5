/*
 * Adds nothing to PageFragment, so its page shows the text Shoulders15.
 */
package com.selrilor.muscletrainerlite.shoulder;

import com.selrilor.muscletrainerlite.PageFragment;

public class Shoulders15 extends PageFragment {
}
