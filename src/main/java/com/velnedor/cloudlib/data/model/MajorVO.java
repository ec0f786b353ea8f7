/*
 * View-model type that adds no fields or behaviour to the Major entity it extends.
 */
package com.velnedor.cloudlib.data.model;

import com.velnedor.cloudlib.orm.entity.Major;

public class MajorVO extends Major {
}
