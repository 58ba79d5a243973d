package com.galvetix.mantra.network;

import b.c.b.w;

import c.b.h_2;

/**
 * Services for the API at the base address set in ApiClient.
 */
public interface MantraService {

  //  /mantryappList

  @h.c.d_2("mantryappList") h_2<w> getMantraApps();

}
