/*
 * Adds nothing to PageFragment, so its page shows the text Shoulders19.
 */
package com.selrilor.muscletrainerlite.shoulder;

import com.selrilor.muscletrainerlite.PageFragment;

public class Shoulders19 extends PageFragment {
}
