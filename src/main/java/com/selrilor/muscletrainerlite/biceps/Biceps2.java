/*
 * Adds nothing to PageFragment, so its page shows the text Biceps2.
 */
package com.selrilor.muscletrainerlite.biceps;

import com.selrilor.muscletrainerlite.PageFragment;

public class Biceps2 extends PageFragment {
}
