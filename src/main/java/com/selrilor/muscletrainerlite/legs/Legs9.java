/*
 * Adds nothing to PageFragment, so its page shows the text Legs9.
 */
package com.selrilor.muscletrainerlite.legs;

import com.selrilor.muscletrainerlite.PageFragment;

public class Legs9 extends PageFragment {
}
