/*
 * Adds nothing to PageFragment, so its page shows the text Sup19.
 */
package com.selrilor.muscletrainerlite.supplements;

import com.selrilor.muscletrainerlite.PageFragment;

public class Sup19 extends PageFragment {
}
