/*
 * Adds nothing to PageFragment, so its page shows the text Sup8.
 */
package com.selrilor.muscletrainerlite.supplements;

import com.selrilor.muscletrainerlite.PageFragment;

public class Sup8 extends PageFragment {
}
