/*
 * Adds nothing to PageFragment, so its page shows the text Sup15.
 */
package com.selrilor.muscletrainerlite.supplements;

import com.selrilor.muscletrainerlite.PageFragment;

public class Sup15 extends PageFragment {
}
