/*
 * Adds nothing to PageFragment, so its page shows the text Sup12.
 */
package com.selrilor.muscletrainerlite.supplements;

import com.selrilor.muscletrainerlite.PageFragment;

public class Sup12 extends PageFragment {
}
