/*
 * Adds nothing to PageFragment, so its page shows the text Legs16.
 */
package com.selrilor.muscletrainerlite.legs;

import com.selrilor.muscletrainerlite.PageFragment;

public class Legs16 extends PageFragment {
}
