package net.dalsalix.mc.model;

/**
 * The crypt artifacts that let a user's mobile talk to one lock (Gson model, stored per mobile id).
 * Its fields come with the code that reads them ([sdk-commands]).
 */
public class CryptArtifacts {
}
