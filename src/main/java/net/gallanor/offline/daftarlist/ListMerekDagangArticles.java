package net.gallanor.offline.daftarlist;

/** Merek Dagang: the base list already shows every drug under id_filter with its trade names. */
public class ListMerekDagangArticles extends ListArticles {}
