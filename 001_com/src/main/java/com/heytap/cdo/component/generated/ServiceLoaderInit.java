/*
 * Runs every generated registration group by calling its static init in a fixed order. Each group
 * hands ServiceRegistry an interface class, a string key, an implementation class and a flag.
 * Nothing guards against a second call, so calling init twice repeats every registration.
 */
package com.heytap.cdo.component.generated;

import com.heytap.cdo.component.generated.service.ServiceInit_269cfdd22176f62880aa84b096540f;
import com.heytap.cdo.component.generated.service.ServiceInit_4d382d22ecd7516b4e63f7814a5caecb;
import com.heytap.cdo.component.generated.service.ServiceInit_6411d5897d9ba28cc637961f8f79a517;
import com.heytap.cdo.component.generated.service.ServiceInit_65c0f1b55e2c6875e6da5b590dba06ff;
import com.heytap.cdo.component.generated.service.ServiceInit_8b5a066ea259aae740d5fad667e7eff0;
import com.heytap.cdo.component.generated.service.ServiceInit_8d3168f609efdd10029b24947b9d6063;
import com.heytap.cdo.component.generated.service.ServiceInit_9f309ac390a8b80afb199c58c124c947;
import com.heytap.cdo.component.generated.service.ServiceInit_e5d1e66ebe37fe21a2d7291170c4f22b;

public class ServiceLoaderInit {

	/**
	 * Each group's init only calls ServiceRegistry.register, so the order below is the order in
	 * which entries reach the registry.
	 */
	public static void init() {
		ServiceInit_8d3168f609efdd10029b24947b9d6063.init();
		ServiceInit_65c0f1b55e2c6875e6da5b590dba06ff.init();
		ServiceInit_8b5a066ea259aae740d5fad667e7eff0.init();
		ServiceInit_269cfdd22176f62880aa84b096540f.init();
		ServiceInit_6411d5897d9ba28cc637961f8f79a517.init();
		ServiceInit_e5d1e66ebe37fe21a2d7291170c4f22b.init();
		ServiceInit_4d382d22ecd7516b4e63f7814a5caecb.init();
		ServiceInit_9f309ac390a8b80afb199c58c124c947.init();
	}
}
