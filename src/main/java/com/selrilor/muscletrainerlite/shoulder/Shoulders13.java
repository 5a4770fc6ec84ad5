/*
 * Adds nothing to PageFragment, so its page shows the text Shoulders13.
 */
package com.selrilor.muscletrainerlite.shoulder;

import com.selrilor.muscletrainerlite.PageFragment;

public class Shoulders13 extends PageFragment {
}
