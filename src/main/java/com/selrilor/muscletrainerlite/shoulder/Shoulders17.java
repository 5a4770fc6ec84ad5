/*
 * Adds nothing to PageFragment, so its page shows the text Shoulders17.
 */
package com.selrilor.muscletrainerlite.shoulder;

import com.selrilor.muscletrainerlite.PageFragment;

public class Shoulders17 extends PageFragment {
}
