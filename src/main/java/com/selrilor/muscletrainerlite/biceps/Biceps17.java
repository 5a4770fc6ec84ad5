/*
 * Adds nothing to PageFragment, so its page shows the text Biceps17.
 */
package com.selrilor.muscletrainerlite.biceps;

import com.selrilor.muscletrainerlite.PageFragment;

public class Biceps17 extends PageFragment {
}
