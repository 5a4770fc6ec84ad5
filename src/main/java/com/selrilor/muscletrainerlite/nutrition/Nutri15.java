/*
 * Adds nothing to PageFragment, so its page shows the text Nutri15.
 */
package com.selrilor.muscletrainerlite.nutrition;

import com.selrilor.muscletrainerlite.PageFragment;

public class Nutri15 extends PageFragment {
}
