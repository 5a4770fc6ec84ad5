/*
 * Adds nothing to PageFragment, so its page shows the text Legs7.
 */
package com.selrilor.muscletrainerlite.legs;

import com.selrilor.muscletrainerlite.PageFragment;

public class Legs7 extends PageFragment {
}
