/*
 * Adds nothing to PageFragment, so its page shows the text Nutri4.
 */
package com.selrilor.muscletrainerlite.nutrition;

import com.selrilor.muscletrainerlite.PageFragment;

public class Nutri4 extends PageFragment {
}
