/*
 * Adds nothing to PageFragment, so its page shows the text Shoulders22.
 */
package com.selrilor.muscletrainerlite.shoulder;

import com.selrilor.muscletrainerlite.PageFragment;

public class Shoulders22 extends PageFragment {
}
