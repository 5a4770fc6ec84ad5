/*
 * Adds nothing to PageFragment, so its page shows the text Sup5.
 */
package com.selrilor.muscletrainerlite.supplements;

import com.selrilor.muscletrainerlite.PageFragment;

public class Sup5 extends PageFragment {
}
