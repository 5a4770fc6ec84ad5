/*
 * Adds nothing to PageFragment, so its page shows the text Legs19.
 */
package com.selrilor.muscletrainerlite.legs;

import com.selrilor.muscletrainerlite.PageFragment;

public class Legs19 extends PageFragment {
}
