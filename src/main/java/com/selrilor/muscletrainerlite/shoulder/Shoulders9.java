/*
 * Adds nothing to PageFragment, so its page shows the text Shoulders9.
 */
package com.selrilor.muscletrainerlite.shoulder;

import com.selrilor.muscletrainerlite.PageFragment;

public class Shoulders9 extends PageFragment {
}
