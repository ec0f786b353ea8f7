package com.velnedor.cloudlib.api.matadata;

/**
 * The "links" object of a message page. Paging follows meta's next_id, so no link is read and none
 * is mapped.
 */
public class ApiMessageLinks {
}
