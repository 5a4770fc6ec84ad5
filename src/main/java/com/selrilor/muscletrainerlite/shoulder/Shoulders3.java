/*
 * Adds nothing to PageFragment, so its page shows the text Shoulders3.
 */
package com.selrilor.muscletrainerlite.shoulder;

import com.selrilor.muscletrainerlite.PageFragment;

public class Shoulders3 extends PageFragment {
}
