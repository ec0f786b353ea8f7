package com.velnedor.cloudlib.data.model;

import com.velnedor.cloudlib.orm.entity.Subjects;

/**
 * View-model type with exactly the fields and accessors of the Subjects entity.
 */
public class SubjectsVO extends Subjects {
}
