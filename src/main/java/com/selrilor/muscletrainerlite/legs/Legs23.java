/*
 * Adds nothing to PageFragment, so its page shows the text Legs23.
 */
package com.selrilor.muscletrainerlite.legs;

import com.selrilor.muscletrainerlite.PageFragment;

public class Legs23 extends PageFragment {
}
