/*
 * Adds nothing to PageFragment, so its page shows the text Shoulders7.
 */
package com.selrilor.muscletrainerlite.shoulder;

import com.selrilor.muscletrainerlite.PageFragment;

public class Shoulders7 extends PageFragment {
}
