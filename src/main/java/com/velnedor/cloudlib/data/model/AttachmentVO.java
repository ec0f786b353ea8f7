/*
 * View-model type that adds no fields or behaviour to the Attachment entity it extends.
 */
package com.velnedor.cloudlib.data.model;

import com.velnedor.cloudlib.orm.entity.Attachment;

public class AttachmentVO extends Attachment {
}
