/*
 * Adds nothing to PageFragment, so its page shows the text Shoulders18.
 */
package com.selrilor.muscletrainerlite.shoulder;

import com.selrilor.muscletrainerlite.PageFragment;

public class Shoulders18 extends PageFragment {
}
