package com.talnevel.dgj.home;


import com.talnevel.dgj.AppTestCase;

import java.io.IOException;

import org.junit.Before;
import org.robolectric.annotation.Config;

/** The activity, query and machine screens' data (on a tall screen, so they all show). */
@Config(qualifiers = "w360dp-h1200dp")
public abstract class HomeTestCase extends AppTestCase {
    @Before
    public void useData() throws IOException {
        data("activity-query-machines.json");
    }
}
