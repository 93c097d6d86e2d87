package org.intellij.lang.annotations;

/**
 * Holds only empty nested annotation types. None declares a member, so each one is always applied
 * bare, without arguments.
 */
public class khjnvckbwi_2 {
	public @interface lsvcqaryex_2 {
	}

	public @interface rmnxkaltsn_2 {
	}

	public @interface thjjozpxyz_2 {
	}

	public @interface bveuzccgjl_2 {
	}

	public @interface extxjewlhp_2 {
	}

	public @interface lohkmxcimj_2 {
	}

	public @interface tthmnequln_2 {
	}

	public @interface feyxvdiekx_2 {
	}

	public @interface ktvtxjqbtt_2 {
	}

	public @interface khjnvckbwi_3 {
	}

	public @interface kgyfkythat_2 {
	}

	public @interface ewnfwzyokr_2 {
	}

	public @interface qfzjddwuyn_2 {
	}

	public @interface drkbbjxjkt_2 {
	}

	public @interface ibzphkbtmt_2 {
	}

	public @interface qhoahqxrkc_2 {
	}

	public @interface nhdortzefg_2 {
	}
}
