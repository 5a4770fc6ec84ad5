/*
 * Adds nothing to PageFragment, so its page shows the text Shoulders23.
 */
package com.selrilor.muscletrainerlite.shoulder;

import com.selrilor.muscletrainerlite.PageFragment;

public class Shoulders23 extends PageFragment {
}
