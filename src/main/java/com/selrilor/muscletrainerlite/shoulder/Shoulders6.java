/*
 * Adds nothing to PageFragment, so its page shows the text Shoulders6.
 */
package com.selrilor.muscletrainerlite.shoulder;

import com.selrilor.muscletrainerlite.PageFragment;

public class Shoulders6 extends PageFragment {
}
