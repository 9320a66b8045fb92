package net.dalsalix.mc.model;

/**
 * A grant that gives a user access to a lock (Gson model, stored per user id).
 * Its fields come with the code that reads them ([sdk-commands]).
 */
public class Grant {
}
