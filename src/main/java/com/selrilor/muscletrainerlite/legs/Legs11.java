/*
 * Adds nothing to PageFragment, so its page shows the text Legs11.
 */
package com.selrilor.muscletrainerlite.legs;

import com.selrilor.muscletrainerlite.PageFragment;

public class Legs11 extends PageFragment {
}
