#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float u_u1, u_u2, u_v1, u_v2, u_dt;

// A bright ring spreads from the gem's centre.
void main()
{
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    // The position inside the atlas region, 0 to 1 on each axis.
    vec2 p = vec2((v_texCoords.x - u_u1) / (u_u2 - u_u1), (v_texCoords.y - u_v1) / (u_v2 - u_v1));
    float ring = 1.0 - smoothstep(0.0, 0.1, abs(distance(p, vec2(0.5)) - u_dt * 0.7));
    gl_FragColor = vec4(color.rgb + ring * 0.6, color.a);
}
