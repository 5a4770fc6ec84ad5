/*
 * Adds nothing to PageFragment, so its page shows the text Calculator.
 */
package com.selrilor.muscletrainerlite.nutrition;

import com.selrilor.muscletrainerlite.PageFragment;

public class Calculator extends PageFragment {
}
