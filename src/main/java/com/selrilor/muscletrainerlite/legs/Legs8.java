/*
 * Adds nothing to PageFragment, so its page shows the text Legs8.
 */
package com.selrilor.muscletrainerlite.legs;

import com.selrilor.muscletrainerlite.PageFragment;

public class Legs8 extends PageFragment {
}
