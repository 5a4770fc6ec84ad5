/*
 * Adds nothing to PageFragment, so its page shows the text Biceps5.
 */
package com.selrilor.muscletrainerlite.biceps;

import com.selrilor.muscletrainerlite.PageFragment;

public class Biceps5 extends PageFragment {
}
